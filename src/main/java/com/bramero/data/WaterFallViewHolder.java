/*
 * Declares a class with no fields or methods.
 */
package com.bramero.data;

public class WaterFallViewHolder {

}
