package com.garvovex.edit.music.musicbook.sheets;

/**
 * 谱号枚举类
 */
public enum Clef {
    Treble,//高音
    Bass//低音谱号
}
