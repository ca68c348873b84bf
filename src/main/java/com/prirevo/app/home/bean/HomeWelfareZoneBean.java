package com.prirevo.app.home.bean;

import java.io.Serializable;

/*******************************************
 *
 *                说明：福利专区
 ******************************************/
public class HomeWelfareZoneBean  implements Serializable {
}
