/*
 * Stand-in for the app's HTTP module: the backend's endpoints, as paths under EasyHttp's base URL.
 */
package com.tencent.RxRetrofitHttp.api;

public class BaseNetWorkAllApi {
    public static final String APP_GROUP_NOTICE = "/app/group/notice";
    public static final String APP_CIRCLE_NOTICE = "/app/circle/notice";
    public static final String APP_CIRCLE_ORDER = "/app/circle/order";
    public static final String APP_CIRCLE_GUARD_MODIFY = "/app/circle/guardModify";
    public static final String CIRCLE_STATISTICS = "/app/circle/statistics";
    public static final String APP_CIRCLE_UPDATE = "/app/circle/update";
    public static final String APP_CIRCLE_QUIT = "/app/circle/quit";
    public static final String APP_CIRCLE_LIST = "/app/circle/list";
    public static final String APP_CIRCLE_SIGN_IN_INFO = "/app/circle/signInInfo";
    public static final String APP_CIRCLE_DYNAMIC_LIST = "/app/circle/dynamic/list";
    public static final String APP_CIRCLE_DYNAMIC_LAUD = "/app/circle/dynamic/laud";
    public static final String APP_CIRCLE_DYNAMIC_CANCEL_LAUD = "/app/circle/dynamic/cancelLaud";
    public static final String APP_CIRCLE_DYNAMIC_DELETE = "/app/circle/dynamic/delete";
    public static final String APP_CIRCLE_DYNAMIC_ESSENCE = "/app/circle/dynamic/essence";
    public static final String APP_CIRCLE_DYNAMIC_TOP = "/app/circle/dynamic/top";
    public static final String APP_TEXTFEEDEDUCTION = "/app/destinyPool/textFeeDeduction";
    public static final String APP_DELETE_ADDRESS = "/app/address/delete";
    public static final String APP_ADD_ADDRESS = "/app/address/add";
    public static final String APP_GOODSLIST = "/app/goods/list";
    public static final String APP_getTgiftQiang = "/app/user/giftWall";
    public static final String APP_USERAUTHSTATUS = "/app/user/authStatus";
    public static final String getUserOnLine = "/app/user/online";
    public static final String APP_ROOM_USER_INFO = "/app/room/userInfo";
    public static final String APP_FOLLOW = "/app/user/follow";
    public static final String APP_ROOM_INFO = "/app/room/info";
    public static final String APP_ROOM_ONLINE_NUM = "/app/room/onlineNum";
    public static final String APP_ROOM_SET_ADMIN = "/app/room/setAdmin";
    public static final String APP_MINE_PERSONAL = "/app/user/personalInfo";
    public static final String APP_ZHIYE_LIST = "/app/user/zhiyeList";
    public static final String APP_EDIT_USERDATA = "/app/user/editData";
    public static final String APP_GETOTHERUSERDATA = "/app/user/otherData";
    public static final String APP_TEXTCHECK = "/app/destinyPool/textCheck";
    public static final String APP_DYNAMIC_LIST = "/app/dynamic/list";
    public static final String APP_DYNAMIC_LAUD = "/app/dynamic/laud";
    public static final String APP_DYNAMIC_CANCEL_LAUD = "/app/dynamic/cancelLaud";
}
