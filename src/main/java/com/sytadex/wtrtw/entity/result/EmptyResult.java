package com.sytadex.wtrtw.entity.result;

//用于没有返回数据的接口暂用
public class EmptyResult {
}
