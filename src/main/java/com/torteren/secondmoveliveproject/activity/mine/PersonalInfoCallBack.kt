/*
 * Handles the user-profile response on the edit screen. On code 0 it keeps the raw JSON through
 * UserHelper and parses it into the activity's minePersonalBean. It copies the profile onto
 * userDataBean, stores it in the local database, and mirrors a few flags into shared preferences.
 * It then pushes the avatar, nickname and VIP level to the Tencent IM profile and refreshes the
 * screen and voice-signature views. On code 1001 it deletes the stored user, clears preferences,
 * closes all activities and opens QuickLoginActivity. Other codes show the server's msg, and
 * onError only hides the loading indicator.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataManager
import com.torteren.secondmoveliveproject.TXKit.TencentIMManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.AppManager
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.json.JSONException
import org.json.JSONObject

class PersonalInfoCallBack(val activity: EditDataActivity) : SimpleCallBack<Any>() {
    override fun onSuccess(t: Any) {
        // The cast comes first, so a non-string body throws before the loading indicator is
        // hidden.
        val data = t as String
        activity.hideLoading()
        try {
            val jsonObject = JSONObject(data)
            // A missing or non-numeric code raises JSONException, which the outer catch only
            // prints.
            val code = jsonObject.getInt("code")
            if (code == 0) {
                // The raw response is saved before parsing, so it is stored even if the Gson step
                // below fails.
                UserHelper.saveUserInfo(activity, data)
                val gson = Gson()
                activity.minePersonalBean = gson.fromJson(data, MinePersonalBean::class.java)
                // The DAO is fetched here but used only after every field of userDataBean is
                // copied, so the row is written once with the full profile.
                val db = UserDataManager.getDatabase(activity, "USER_DATA_BEAN")
                val userDataBeanDao = db.userDataBeanDao
                // The server's states value assigned further down overwrites this 1 before the row
                // is saved.
                activity.userDataBean.states = 1
                // Fields built with an empty-string prefix are stored as text: a number 25 becomes
                // "25" and a null value becomes the text null. Fields assigned without the prefix
                // keep the server's type.
                activity.userDataBean.charmvalue = "" + activity.minePersonalBean.getData().charmvalue
                activity.userDataBean.code = activity.minePersonalBean.getData().code
                activity.userDataBean.createtime = activity.minePersonalBean.getData().createtime
                activity.userDataBean.diamonds = "" + activity.minePersonalBean.getData().diamonds
                activity.userDataBean.dongtai = "" + activity.minePersonalBean.getData().dongtai
                activity.userDataBean.dongtaiAll = "" + activity.minePersonalBean.getData().dongtaiall
                activity.userDataBean.endonlinetime =
                    "" + activity.minePersonalBean.getData().endonlinetime
                activity.userDataBean.fansNumAll = "" + activity.minePersonalBean.getData().fansnumall
                activity.userDataBean.giftFunction =
                    "" + activity.minePersonalBean.getData().giftfunction
                activity.userDataBean.guanzhu = "" + activity.minePersonalBean.getData().guanzhu
                activity.userDataBean.invitationcode =
                    "" + activity.minePersonalBean.getData().invitationcode
                activity.userDataBean.jinbi = "" + activity.minePersonalBean.getData().jinbi
                activity.userDataBean.loginname =
                    "" + activity.minePersonalBean.getData().loginname
                activity.userDataBean.messageAlert =
                    "" + activity.minePersonalBean.getData().messagealert
                activity.userDataBean.mi = "" + activity.minePersonalBean.getData().mi
                activity.userDataBean.nearFunction =
                    "" + activity.minePersonalBean.getData().nearfunction
                activity.userDataBean.onlineStatus =
                    "" + activity.minePersonalBean.getData().onlinestatus
                activity.userDataBean.status = activity.minePersonalBean.getData().status
                activity.userDataBean.pic = "" + activity.minePersonalBean.getData().pic
                activity.userDataBean.sex = "" + activity.minePersonalBean.getData().sex
                activity.userDataBean.shipinState =
                    "" + activity.minePersonalBean.getData().shipinstate
                activity.userDataBean.shipinZb = "" + activity.minePersonalBean.getData().shipinzb
                activity.userDataBean.states = activity.minePersonalBean.getData().states
                activity.userDataBean.teenagers = "" + activity.minePersonalBean.getData().teenagers
                activity.userDataBean.usercode = "" + activity.minePersonalBean.getData().usercode
                activity.userDataBean.yinpinZb = "" + activity.minePersonalBean.getData().yinpinzb
                activity.userDataBean.address = activity.minePersonalBean.getData().address
                activity.userDataBean.xingxiang = activity.minePersonalBean.getData().xingxiang
                activity.userDataBean.birthday = activity.minePersonalBean.getData().birthday
                activity.userDataBean.mysign = activity.minePersonalBean.getData().mysign
                activity.userDataBean.nick = activity.minePersonalBean.getData().nick
                activity.userDataBean.userId = activity.minePersonalBean.getData().id
                activity.userDataBean.tengxuncode = activity.minePersonalBean.getData().tengxuncode
                activity.userDataBean.fansnum = activity.minePersonalBean.getData().fansnum
                activity.userDataBean.lat = activity.minePersonalBean.getData().lat
                activity.userDataBean.lon = activity.minePersonalBean.getData().lon
                activity.userDataBean.biaoqianname =
                    activity.minePersonalBean.getData().biaoqianname
                activity.userDataBean.nianshouru =
                    activity.minePersonalBean.getData().nianshouru
                activity.userDataBean.shengao = activity.minePersonalBean.getData().shengao
                activity.userDataBean.zhiyename =
                    activity.minePersonalBean.getData().zhiyename
                activity.userDataBean.tizhong = activity.minePersonalBean.getData().tizhong
                activity.userDataBean.isguizu = activity.minePersonalBean.getData().isguizu
                activity.userDataBean.medal = activity.minePersonalBean.getData().medal
                activity.userDataBean.guizutime =
                    activity.minePersonalBean.getData().guizutime
                activity.userDataBean.nobleid = activity.minePersonalBean.getData().nobleid
                activity.userDataBean.headWear =
                    activity.minePersonalBean.getData().headWear
                activity.userDataBean.roomcollectnum =
                    activity.minePersonalBean.getData().roomcollectnum
                activity.userDataBean.iswanshan =
                    activity.minePersonalBean.getData().iswanshan
                activity.userDataBean.issendimg =
                    activity.minePersonalBean.getData().issendimg
                activity.userDataBean.minimgmoney =
                    activity.minePersonalBean.getData().minimgmoney
                activity.userDataBean.isVip = activity.minePersonalBean.getData().vipMap.isVip
                // These four values are also kept in shared preferences under the keys isSendFile,
                // isSendFileExplain, Shimingrenzheng and UserSex, separate from the database row.
                SharedPreferencesUtils.saveInt(
                    activity,
                    "isSendFile",
                    activity.minePersonalBean.getData().issendimg
                )
                SharedPreferencesUtils.saveString(
                    activity,
                    "isSendFileExplain",
                    activity.minePersonalBean.getData().minimgmoney
                )
                // This reads status back from userDataBean, so it depends on the copy from the
                // server data having run first.
                SharedPreferencesUtils.saveInt(
                    activity,
                    "Shimingrenzheng",
                    activity.userDataBean.status
                )
                SharedPreferencesUtils.saveInt(
                    activity,
                    "UserSex",
                    activity.minePersonalBean.getData().sex
                )


                // The assembled profile is written only after all assignments, so the row never
                // holds a half-copied profile.
                userDataBeanDao.insertOrReplace(activity.userDataBean)

                //设置用户信息
                val userFullInfo = V2TIMUserFullInfo()

                //用户头像地址
                if (!TextUtils.isEmpty(activity.minePersonalBean.getData().pic)) {
                    // The avatar is set both on the IM profile sent below and through
                    // TencentIMManager, and only when pic is non-empty; an empty pic sets neither.
                    userFullInfo.faceUrl = activity.minePersonalBean.getData().pic

                    TencentIMManager.getInstance()
                        .setAvatar(activity.minePersonalBean.getData().pic)
                }

                //用户昵称
                if (!TextUtils.isEmpty(activity.minePersonalBean.getData().nick)) {
                    // An empty nick is skipped the same way, so a nickname is only sent when the
                    // server has one.
                    userFullInfo.nickname = activity.minePersonalBean.getData().nick
                }

                // Reading or converting isVip to a number may throw. The exception is printed and
                // the level stays unset, so setSelfInfo still runs with the avatar and nickname.
                try {
                    //用户VIP等级
                    userFullInfo.level = Integer.valueOf(activity.minePersonalBean.getData().vipMap.isVip)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The result goes to SelfInfoCallback, which ignores both outcomes; the code below
                // runs without waiting for it.
                V2TIMManager.getInstance()
                    .setSelfInfo(userFullInfo, SelfInfoCallback(this))

                // Runs only after minePersonalBean and userDataBean have been filled in.
                activity.refreshUserInfo();

                val userAuthDtoList = activity.minePersonalBean.getData().userAuthDtoList

                // Only entries whose authNameEn is VOICE change the recording views. With no such
                // entry the views stay as they are, and with several, the last one wins.
                for (i in userAuthDtoList.indices) {
                    if (userAuthDtoList[i].authNameEn == "VOICE") {
                        val status = userAuthDtoList[i].status
                        // Status 2 shows the saved voice block with a re-record label. Status 1
                        // shows the tip with an under-review label and makes the button
                        // unclickable. Any other value shows the tip with a record label.
                        if (status == 2) {
                            activity.tvRecordVoice.text = "重新录制"
                            activity.tvSignTip.visibility = View.GONE
                            activity.rlVoiceSign.visibility = View.VISIBLE
                        } else if (status == 1) {
                            activity.tvRecordVoice.text = "审核中"
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvRecordVoice.isClickable = false
                        } else {
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.tvRecordVoice.text = "去录制"
                        }
                    }
                }


                // This check runs after the loop, so a null signatureDto hides rlVoiceSign even
                // when status 2 has just shown it.
                if (activity.minePersonalBean.getData().signatureDto == null) {
                    activity.rlVoiceSign.setVisibility(View.GONE);
                } else {
                    // An empty voiceUrl leaves the tip, the stored voiceUrl and the length text
                    // unchanged.
                    if (!TextUtils.isEmpty(activity.minePersonalBean.getData().signatureDto.voiceUrl)) {
                        activity.tvVoiceSignTip.setVisibility(View.GONE);
                        activity.voiceUrl = activity.minePersonalBean.getData().signatureDto.voiceUrl;
                        // seconds gets an s suffix, so 15 becomes 15s.
                        activity.tvTimeLength.text =
                            "${activity.minePersonalBean.getData().signatureDto.seconds}s";
                    }
                }

            } else if (code == 1001) {
                // Code 1001 deletes the stored user rows and calls SharedPreRemove before every
                // activity is closed and the login screen is opened.
                val db = UserDataManager.getDatabase(activity, "USER_DATA_BEAN")
                val userDataBeanDao = db.userDataBeanDao
                userDataBeanDao.deleteAll()
                SharedPreferencesUtils.SharedPreRemove(activity)
                AppManager.finishAllActivities()
                activity.startActivity(
                    Intent(
                        activity,
                        QuickLoginActivity::class.java
                    )
                )
                // The server's msg is shown after the login screen has been started.
                ToastUtils.showToast(jsonObject.getString("msg"))
            } else {

                // A missing msg here throws JSONException, which is only printed.
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A failed request only hides the loading indicator; the screen keeps its current data.
     */
    override fun onError(e: ApiException) {
        activity.hideLoading()
    }
}
