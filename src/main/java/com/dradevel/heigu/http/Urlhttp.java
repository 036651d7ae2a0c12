package com.dradevel.heigu.http;

public class Urlhttp {


          /**
           * Every field below is a constant expression built from this base, so the compiler
           * inlines the joined text into each class that reads one; changing the base means
           * recompiling those classes, not only this one.
           */
          public static final String URL="https://api.gamehub.example/";

    /**
     * Each field name matches its path segment letter for letter, and URL paths are case
     * sensitive, so changing a segment's text changes the endpoint called while renaming only the
     * field does not.
     */
    public static final String login= URL+"login";//用户登录
    public static final String getUserInfo= URL+"getUserInfo";//获取用户信息
    public static final String setUserData= URL+"setUserData";//设置用户资料
    public static final String setPhone= URL+"setPhone";//绑定手机号
    public static final String unsetPhone= URL+"unsetPhone";//解绑手机号
    public static final String sendValidateCode= URL+"sendValidateCode";//发送验证码
    public static final String uploadAvatar= URL+"uploadAvatar";//上传头像
    public static final String getGameList= URL+"getGameList";//获取游戏列表
    public static final String getGameDetail= URL+"getGameDetail";//获取游戏详情
    public static final String getStartGameList= URL+"getStartGameList";//获取开服内容
    public static final String getStartGameGroupList= URL+"getStartGameGroupList";//获取开服分组列表
    public static final String getReserveGameList= URL+"getReserveGameList";//获取预约列表
    /**
     * Reserving and cancelling use separate endpoints rather than one toggle; the same pairing
     * holds for favorites, likes, agreements and open-server notices below.
     */
    public static final String reserveGame= URL+"reserveGame";//预约游戏
    public static final String cancelReserveGame= URL+"cancelReserveGame";//取消预约游戏
    public static final String getReservedGameList= URL+"getReservedGameList";//获取已预约游戏列表
    public static final String getReceivedGameGiftList= URL+"getReceivedGameGiftList";//获取已领取游戏礼包列表
    public static final String receiveGameGift= URL+"receiveGameGift";//领取游戏礼包
    public static final String downloadGame= URL+"downloadGame";//执行游戏下载
    public static final String getDownloadedGameList= URL+"getDownloadedGameList";//获取游戏下载列表
    public static final String deleteDownloadedGame= URL+"deleteDownloadedGame";//删除游戏下载列表
    public static final String favorGame= URL+"favorGame";//收藏游戏
    public static final String cancelFavorGame= URL+"cancelFavorGame";//取消收藏游戏
    public static final String getFavoritedGameList= URL+"getFavoritedGameList";//获取已收藏游戏列表
    public static final String getBrowsedGameList= URL+"getBrowsedGameList";//获取浏览历史游戏列表
    public static final String deleteBrowsedGame= URL+"deleteBrowsedGame";//删除浏览历史游戏
    public static final String getFinds= URL+"getFinds";//获取发现列表
    public static final String getFindTypeGroups= URL+"getFindTypeGroups";//获取发现类型
    public static final String getFindRecommendGameList= URL+"getFindRecommendGameList";//获取推荐游戏列表
    public static final String getGameArticleList= URL+"getGameArticleList";//获取游戏文章列表
    public static final String getHomeBanner= URL+"getHomeBanner";//获取首页轮播图
    public static final String getHomeGameList= URL+"getHomeGameList";//获取首页推荐游戏列表
    public static final String getHomeRelatedGames= URL+"getHomeRelatedGames";//获取首页专题游戏内容
    public static final String getUserAppraisalList= URL+"getUserAppraisalList";//获取用户评测列表
    public static final String getUserAppraisalAgreeList= URL+"getUserAppraisalAgreeList";//获取赞同评测列表
    public static final String getUserAppraisalReplyList= URL+"getUserAppraisalReplyList";//获取评论回复列表
    public static final String appraisalGame= URL+"appraisalGame";//游戏评测
    public static final String getAppraisalDetail= URL+"getAppraisalDetail";//获取游戏评测详情
    public static final String uploadAppraisalImg= URL+"uploadAppraisalImg";//上传游戏评测图片
    /**
     * An appraisal has four separate calls for agree, disagree and their cancels, while a reply
     * has only agree and cancel-agree.
     */
    public static final String agreeAppraisal= URL+"agreeAppraisal";//评测赞同
    public static final String agreeAppraisalComment= URL+"agreeAppraisalComment";//评测回复赞同
    public static final String disagreeAppraisal= URL+"disagreeAppraisal";//评测不赞同
    public static final String cancelAgreeAppraisal= URL+"cancelAgreeAppraisal";//取消评测赞同
    public static final String cancelAgreeAppraisalComment= URL+"cancelAgreeAppraisalComment";//取消评测回复赞同
    public static final String cancelDisagreeAppraisal= URL+"cancelDisagreeAppraisal";//取消评测不赞同
    public static final String getGameAppraisalList= URL+"getGameAppraisalList";//获取游戏评测列表
    public static final String commentAppraisal= URL+"commentAppraisal";//评测回复
    public static final String getGamePlatformList= URL+"getGamePlatformList";//获取游戏平台列表
    public static final String getGamePlatformGameList= URL+"getGamePlatformGameList";//获取游戏平台游戏列表
    public static final String getGamePlatformDetail= URL+"getGamePlatformDetail";//获取游戏平台详情
    public static final String getGamePlatformAppraisalList= URL+"getGamePlatformAppraisalList";//获取游戏平台评测列表
    public static final String getGameTopicList= URL+"getGameTopicList";//获取游戏专题列表
    public static final String getGameTopicDetail= URL+"getGameTopicDetail";//获取游戏专题详情
    public static final String getTopGameIssuerList= URL+"getTopGameIssuerList";//获取游戏发行商列表
    public static final String getGameIssuerGameList= URL+"getGameIssuerGameList";//获取游戏发行商游戏列表
    public static final String getGameIssuerDetail= URL+"getGameIssuerDetail";//获取游戏发行商详情
    public static final String getGameIssuerAppraisalList= URL+"getGameIssuerAppraisalList";//获取游戏发行商评测列表
    public static final String getVideoList= URL+"getVideoList";//获取视频列表
    public static final String likeVideo= URL+"likeVideo";//视频点赞
    public static final String cancelLikeVideo= URL+"cancelLikeVideo";//取消视频点赞
    public static final String getLikedVideoList= URL+"getLikedVideoList";//获取已点赞视频列表
    public static final String getGameServerList= URL+"getGameServerList";//获取游戏已开或待开服列表
    public static final String getGameServerGroupList= URL+"getGameServerGroupList";//获取游戏已开或待开服分组列表
    public static final String noticeGameServer= URL+"noticeGameServer";//通知游戏开服
    public static final String cancelNoticeGameServer= URL+"cancelNoticeGameServer";//取消通知开服
    public static final String getH5GameUrl= URL+"getH5GameUrl";//获取H5游戏地址
    public static final String getTopGamePlatformList= URL+"getTopGamePlatformList";//获取推薦平台游戏
    public static final String general= URL+"general";//获取公共配置
    public static final String getAmwayList= URL+"getAmwayList";
    public static final String getUpdate= URL+"getUpdate";//获取APP更新
    public static final String getSearchHotGames= URL+"getSearchHotGames";//获取热门搜索游戏
    public static final String getSearchHotTags= URL+"getSearchHotTags";//获取热门搜索标签
    public static final String getSearchGameList= URL+"getSearchGameList";//获取搜游列表
    public static final String getNewTopGameList= URL+"getNewTopGameList";//获取最近上新排行榜游戏
    public static final String getHotTopGameList= URL+"getHotTopGameList";//获取最新热门排行榜游戏
    public static final String getDownloadTopGameList= URL+"getDownloadTopGameList";//获取游戏下载排行榜游戏
    public static final String getAppraisalTopGameList= URL+"getAppraisalTopGameList";//获取游戏评测排行榜游戏




    /**
     * Web pages use their own base, kept apart from URL, so changing one host leaves the other set
     * of addresses unchanged.
     */
    public static final String WebURL="https://web.gamehub.example/";


    public static final String privacyPolicy= WebURL+"privacyPolicy";//隐私政策
    public static final String userAgreement= WebURL+"userAgreement";//用户规则
    public static final String creditShop= WebURL+"creditShop";//积分商城
    /**
     * These two paths have two segments: orders sits under creditShop, while records sits under
     * credit, a segment no other page here uses.
     */
    public static final String orders= WebURL+"creditShop/orders";//我的订单
    public static final String records= WebURL+"credit/records";//积分记录
    public static final String invite= WebURL+"invite";//邀请好友
    public static final String customerService= WebURL+"customerService";//在线客服
    public static final String task= WebURL+"task";//积分任务
    public static final String sign= WebURL+"sign";//用户签到
}
