/*
 * Holds app-wide static settings on the application class: the agreement and privacy page texts,
 * and the channel name used when preparing the splash service.
 */
package com.prilania.new_study_english.common;

import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {
    /** Texts of the agreement and privacy pages, and the channel the splash service is prepared for. */
    public static String appTerms = "欢迎使用本应用。使用翻译、口语练习、视频和短文功能即表示您同意本协议。";
    public static String appPrivacy = "本应用仅在本机保存您的收藏和设置，翻译时会把输入的文字发送给翻译服务。";
    public static String channelType = "default";
}
