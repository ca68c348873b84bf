package com.prirevo.app.bean;

public class PayTypeBean {
}
