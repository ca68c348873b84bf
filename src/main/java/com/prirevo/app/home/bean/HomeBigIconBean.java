package com.prirevo.app.home.bean;

import java.io.Serializable;

/*******************************************
 *
 *                说明：首页大圆icon 区域
 ******************************************/
public class HomeBigIconBean  implements Serializable {
}
