/*
 * Holds the platform configuration as a mutable bean whose setters store values without checks.
 * Most String getters pass their field through the inherited retString, while getPolicy_url,
 * getPolicy and getFg_transmit_url return it as stored. Lists and nested models, such as login_way
 * and the ad settings, are held by reference. Being Serializable, it needs every non-null nested
 * object to be Serializable too, or Java serialization throws NotSerializableException; with no
 * serialVersionUID declared, adding or removing a field changes the derived id and breaks reading
 * older serialized copies.
 */
package com.valtavo.msdk.model;

import com.valtavo.common.taptap.model.TAPTAPModel;
import com.valtavo.common.tentcentads.model.TencentAdsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 平台信息
 */
public class ConfigModel extends BaseModel implements Serializable{
    /**
     * String fields start as null until their setter runs; toString prints that raw value, whereas
     * most getters hand it to the inherited retString first.
     */
    private String agreement_url; //用户协议
    private String agreement; //用户协议内容
    private String policy_url; //隐私政策
    private String policy; //隐私政策内容
    private String third_pay_url; //第三方充值
    private String pay_url; //SDK支付
    private String help_url; //帮助链接
    private String password_url; //修改密码链接
    private String suggest_url; //问题与建议链接
    // 身份验证提交链接
    private String identity_url;
    // 强制身份验证链接
    private String force_identity_url;
    private String community_url; //社区地址
    /**
     * Every boolean setting defaults to false when its setter is never called, which cannot be
     * told apart from an explicit false.
     */
    private boolean show_help; //帮助客服入口
    private boolean show_suggest; //问题与建议入口
    private boolean use_randname; //随机名称
    private String randname_prefix; //随机名称前缀
    /**
     * The broadcast and notice lists are held by reference, not copied, and stay null until set,
     * so callers need a null check before iterating.
     */
    private List<BroadcastModel> broadcast;
    private List<NoticeModel> notice;
    private String anonymous_login; //游客登录
    private String official_channel; //官方渠道标识
    private boolean show_logo; //游戏启动界面显示logo
    /**
     * The int settings default to 0 when never set; no unit or range is enforced here, so code
     * that uses status_interval, recommend_interval or fg_transmit_interval as a period has to
     * cope with 0 and negative values.
     */
    private int status_interval; //心跳间隔
    private String heartbeat_url; //心跳接口
    private String recommend_url; //推荐游戏接口
    private int recommend_interval; //推荐游戏刷新频率
    /**
     * Because the field is named is_enterprise, its bean accessor becomes isIs_enterprise.
     */
    private boolean is_enterprise; //是否有企业资质
    private boolean ysdk_report; //是否上报YSDK
    private boolean hio_report; //是否上报HIO
    private String service_url;
    private boolean switch_ysdk; //是否使用YSDK
    private boolean switch_third; //是否使用第三方登录
    private boolean open_red_packet; //是否使用红包
    private boolean only_phone_login; //是否只显示手机登录
    private String red_url;//红点接口
    /**
     * Nested config objects are stored and returned by reference; each is null until set, and
     * changes made to a returned object show up in this model.
     */
    private DynamicBallModel ball_config;//动态浮标
    private QuitModel quit_config;//退出界面
    private GameConfigModel game_outer_config;//游戏配置信息
    private TTAdBaseModel ttad;//穿山甲
    private TencentAdsModel tencent_ads;//腾讯联盟
    /**
     * This is the only camelCase field, so its accessors are getTaptapModel and setTaptapModel
     * rather than an underscore form.
     */
    private TAPTAPModel taptapModel;//TAPTAP
    private String fg_transmit_url;//首次上报安装信息
    private int fg_transmit_interval;
    private LoginWayModel login_way;
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to particular values, so
     * any reader decides what counts as switched on.
     */
    private int open_query_pay_report;//开启上报查询以及支付

    /**
     * Stores the given object itself, so later changes to it are seen through getLogin_way; null
     * is accepted and replaces any earlier value.
     */
    public void setLogin_way(LoginWayModel loginWayModel) {
        this.login_way = loginWayModel;
    }

    /**
     * Returns null when no login-way settings were assigned, so read its flags only after a null
     * check.
     */
    public LoginWayModel getLogin_way() {
        return login_way;
    }

    /**
     * The stored field is left as it is; only the returned value goes through retString.
     */
    public String getAgreement_url() {
        return retString(agreement_url);
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getAgreement() {
        return retString(agreement);
    }

    /**
     * Stores whatever it is given, null included; no setter in this class validates its argument.
     */
    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * Returns the raw field, so this is null if setPolicy_url was never called.
     */
    public String getPolicy_url() {
        return policy_url;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getThird_pay_url() {
        return retString(third_pay_url);
    }

    public void setThird_pay_url(String third_pay_url) {
        this.third_pay_url = third_pay_url;
    }

    public String getPay_url() {
        return retString(pay_url);
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getHelp_url() {
        return retString(help_url);
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getPassword_url() {
        return retString(password_url);
    }

    public void setPassword_url(String password_url) {
        this.password_url = password_url;
    }

    public String getSuggest_url() {
        return retString(suggest_url);
    }

    public void setSuggest_url(String suggest_url) {
        this.suggest_url = suggest_url;
    }

    public String getIdentity_url() {
        return retString(identity_url);
    }

    public void setIdentity_url(String identity_url) {
        this.identity_url = identity_url;
    }

    public String getForce_identity_url() {
        return retString(force_identity_url);
    }

    public void setForce_identity_url(String force_identity_url) {
        this.force_identity_url = force_identity_url;
    }

    public String getCommunity_url() {
        return retString(community_url);
    }

    public void setCommunity_url(String community_url) {
        this.community_url = community_url;
    }

    /**
     * Plain field read; unlike the String getters, the boolean getters have no retString step.
     */
    public boolean isShow_help() {
        return show_help;
    }

    public void setShow_help(boolean show_help) {
        this.show_help = show_help;
    }

    public boolean isShow_suggest() {
        return show_suggest;
    }

    public void setShow_suggest(boolean show_suggest) {
        this.show_suggest = show_suggest;
    }

    public boolean isUse_randname() {
        return use_randname;
    }

    public void setUse_randname(boolean use_randname) {
        this.use_randname = use_randname;
    }

    /**
     * Goes through retString like the URL getters; whether a random name is wanted is a separate
     * flag read by isUse_randname.
     */
    public String getRandname_prefix() {
        return retString(randname_prefix);
    }

    public void setRandname_prefix(String randname_prefix) {
        this.randname_prefix = randname_prefix;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this model.
     */
    public List<BroadcastModel> getBroadcast() {
        return broadcast;
    }

    /**
     * Keeps the caller's list rather than a copy; later changes the caller makes to that list are
     * visible here.
     */
    public void setBroadcast(List<BroadcastModel> broadcast) {
        this.broadcast = broadcast;
    }

    public List<NoticeModel> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeModel> notice) {
        this.notice = notice;
    }

    public String getAnonymous_login() {
        return retString(anonymous_login);
    }

    public void setAnonymous_login(String anonymous_login) {
        this.anonymous_login = anonymous_login;
    }

    public String getOfficial_channel() {
        return retString(official_channel);
    }

    public void setOfficial_channel(String official_channel) {
        this.official_channel = official_channel;
    }

    public boolean isShow_logo() {
        return show_logo;
    }

    public void setShow_logo(boolean show_logo) {
        this.show_logo = show_logo;
    }

    /**
     * Returns the stored value, 0 when never set; nothing converts or bounds it.
     */
    public int getStatus_interval() {
        return status_interval;
    }

    public void setStatus_interval(int status_interval) {
        this.status_interval = status_interval;
    }

    public String getHeartbeat_url() {
        return retString(heartbeat_url);
    }

    public void setHeartbeat_url(String heartbeat_url) {
        this.heartbeat_url = heartbeat_url;
    }

    /**
     * Accepts any int, including 0 or negatives, with no bounds check.
     */
    public void setRecommend_interval(int recommend_interval) {
        this.recommend_interval = recommend_interval;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    /**
     * Same as getStatus_interval: 0 when unset, no bounds applied.
     */
    public int getRecommend_interval() {
        return recommend_interval;
    }

    public String getRecommend_url() {
        return retString(recommend_url);
    }

    public boolean isIs_enterprise() {
        return is_enterprise;
    }

    public void setIs_enterprise(boolean is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public boolean isYsdk_report() {
        return ysdk_report;
    }

    public void setYsdk_report(boolean ysdk_report) {
        this.ysdk_report = ysdk_report;
    }

    public boolean isHio_report() {
        return hio_report;
    }

    public void setHio_report(boolean hio_report) {
        this.hio_report = hio_report;
    }

    public String getService_url() {
        return retString(service_url);
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public boolean isSwitch_ysdk() {
        return switch_ysdk;
    }

    public void setSwitch_ysdk(boolean switch_ysdk) {
        this.switch_ysdk = switch_ysdk;
    }

    public boolean isSwitch_third() {
        return switch_third;
    }

    public void setSwitch_third(boolean switch_third) {
        this.switch_third = switch_third;
    }

    public boolean isOpen_red_packet() {
        return open_red_packet;
    }

    public void setOpen_red_packet(boolean open_red_packet) {
        this.open_red_packet = open_red_packet;
    }

    public boolean isOnly_phone_login() {
        return only_phone_login;
    }

    public void setOnly_phone_login(boolean only_phone_login) {
        this.only_phone_login = only_phone_login;
    }

    public String getRed_url() {
        return retString(red_url);
    }

    public void setRed_url(String red_url) {
        this.red_url = red_url;
    }

    /**
     * Returns the nested model as stored, or null, without any fallback object.
     */
    public DynamicBallModel getBall_config() {
        return ball_config;
    }

    public void setBall_config(DynamicBallModel ball_config) {
        this.ball_config = ball_config;
    }

    public QuitModel getQuit_config() {
        return quit_config;
    }

    public void setQuit_config(QuitModel quit_config) {
        this.quit_config = quit_config;
    }

    public GameConfigModel getGame_outer_config() {
        return game_outer_config;
    }

    public void setGame_outer_config(GameConfigModel game_outer_config) {
        this.game_outer_config = game_outer_config;
    }

    public TTAdBaseModel getTtad() {
        return ttad;
    }

    public void setTtad(TTAdBaseModel ttad) {
        this.ttad = ttad;
    }

    public TAPTAPModel getTaptapModel() {
        return taptapModel;
    }

    public void setTaptapModel(TAPTAPModel taptapModel) {
        this.taptapModel = taptapModel;
    }

    /**
     * Returns the int as stored, 0 when never set.
     */
    public int getOpen_query_pay_report() {
        return open_query_pay_report;
    }

    public void setOpen_query_pay_report(int open_query_pay_report) {
        this.open_query_pay_report = open_query_pay_report;
    }

    /**
     * Returns the raw field without retString, unlike most URL getters in this class, so null is
     * possible.
     */
    public String getFg_transmit_url() {
        return fg_transmit_url;
    }

    public void setFg_transmit_url(String fg_transmit_url) {
        this.fg_transmit_url = fg_transmit_url;
    }

    public int getFg_transmit_interval() {
        return fg_transmit_interval;
    }

    public void setFg_transmit_interval(int fg_transmit_interval) {
        this.fg_transmit_interval = fg_transmit_interval;
    }

    /**
     * Returns the stored TencentAdsModel, imported from another package; null until setTencent_ads
     * runs.
     */
    public TencentAdsModel getTencent_ads() {
        return tencent_ads;
    }

    public void setTencent_ads(TencentAdsModel tencent_ads) {
        this.tencent_ads = tencent_ads;
    }

    /**
     * Builds the text from the raw fields, not the getters, so unset Strings print as null and
     * nested models and lists print through their own toString; the full agreement and policy text
     * is included, so the result can be long.
     */
    @Override
    public String toString() {
        return "ConfigModel{" +
                "agreement_url='" + agreement_url + '\'' +
                ", agreement='" + agreement + '\'' +
                ", policy_url='" + policy_url + '\'' +
                ", policy='" + policy + '\'' +
                ", third_pay_url='" + third_pay_url + '\'' +
                ", pay_url='" + pay_url + '\'' +
                ", help_url='" + help_url + '\'' +
                ", password_url='" + password_url + '\'' +
                ", suggest_url='" + suggest_url + '\'' +
                ", identity_url='" + identity_url + '\'' +
                ", force_identity_url='" + force_identity_url + '\'' +
                ", community_url='" + community_url + '\'' +
                ", show_help=" + show_help +
                ", show_suggest=" + show_suggest +
                ", use_randname=" + use_randname +
                ", randname_prefix='" + randname_prefix + '\'' +
                ", broadcast=" + broadcast +
                ", notice=" + notice +
                ", anonymous_login='" + anonymous_login + '\'' +
                ", official_channel='" + official_channel + '\'' +
                ", show_logo=" + show_logo +
                ", status_interval=" + status_interval +
                ", heartbeat_url='" + heartbeat_url + '\'' +
                ", recommend_url='" + recommend_url + '\'' +
                ", recommend_interval=" + recommend_interval +
                ", is_enterprise=" + is_enterprise +
                ", ysdk_report=" + ysdk_report +
                ", hio_report=" + hio_report +
                ", service_url='" + service_url + '\'' +
                ", switch_ysdk=" + switch_ysdk +
                ", switch_third=" + switch_third +
                ", open_red_packet=" + open_red_packet +
                ", only_phone_login=" + only_phone_login +
                ", red_url='" + red_url + '\'' +
                ", ball_config=" + ball_config +
                ", quit_config=" + quit_config +
                ", game_outer_config=" + game_outer_config +
                ", ttad=" + ttad +
                ", tencent_ads=" + tencent_ads +
                ", taptapModel=" + taptapModel +
                ", fg_transmit_url='" + fg_transmit_url + '\'' +
                ", fg_transmit_interval=" + fg_transmit_interval +
                ", login_way=" + login_way +
                ", open_query_pay_report=" + open_query_pay_report +
                '}';
    }
}
