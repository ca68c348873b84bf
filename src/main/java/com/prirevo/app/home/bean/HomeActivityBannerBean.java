package com.prirevo.app.home.bean;

import java.io.Serializable;

/*******************************************
 *
 *                说明：活动图
 ******************************************/
public class HomeActivityBannerBean  implements Serializable {
}
