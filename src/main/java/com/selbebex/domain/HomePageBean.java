package com.selbebex.domain;

import java.io.Serializable;

/**
 * 我的主页实体类
 * 
 */
@SuppressWarnings("serial")
public class HomePageBean implements Serializable {
}
