/*
 * Package-private count holder in which has_like starts at -1 instead of zero.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

class Counter implements Serializable{
    public int views;
    public int share;
    public int likes;
    public int comments;
    public int has_like = -1;
}
