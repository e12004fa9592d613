/*
 * Runs a reply to a destiny-pool post: the user types text and picks one image, then a send starts
 * a chain of callbacks that ends in an IM custom message and a chat screen. After onSendClick asks
 * the view model to send, the textCheckResult observer calls onTextChecked, which posts a fee
 * deduction. The deductionResult observer then calls onFeeDeducted, which initializes
 * UploadManager, compresses the image with Luban, uploads it and sends the message through
 * V2TIMManager. Every handler lives in the companion or a nested callback class and is handed this
 * dialog instance, whose binding, bean and imagePath it reads. imagePath is the shared state that
 * gates the chain.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean
import com.torteren.secondmoveliveproject.databinding.DestinyPoolReplyBinding
import com.torteren.secondmoveliveproject.viewmodel.DestinyPoolViewModel
import com.torteren.secondmoveliveproject.utils.ActionDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.LoginUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.utils.callback.ResultCallback
import com.torteren.secondmoveliveproject.utils.picture.PictureStyleConfig
import com.by.im.message.ImDestinyPoolMessage
import com.cloud.upload.file.manager.UploadManager
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

@Suppress("DEPRECATION")
class DestinyPoolReplyDialog(act: BaseActivity, bean: DestinyPoolBean) {

    /**
     * Inflated once in setUp; the companion handlers and callbacks read etContent and ivImage
     * through it.
     */
    private lateinit var binding : DestinyPoolReplyBinding
    lateinit var dialog  : AlertDialog

    private var activity  : BaseActivity = act
    private var bean      : DestinyPoolBean = bean

    /**
     * Local path of the chosen image. Empty means nothing is picked, so send opens the picker
     * instead and onTextChecked stops with a toast.
     */
    private var imagePath : String = ""

    lateinit var viewModel : DestinyPoolViewModel

    init {
        setUp()
    }

    private fun setUp(){

        binding = DestinyPoolReplyBinding.inflate(activity.layoutInflater)
        // The dialog is created here but not shown; callers show it through the public dialog
        // field.
        dialog = DialogUtils.createAlertDialog(activity, binding.root, 60, false)

        // Each instance starts with no image, so the first send always goes to the picker.
        imagePath = ""

        viewModel = DestinyPoolViewModel()

        // observeForever ties neither observer to a lifecycle, and each lambda routes its result
        // back into this instance's handlers.
        viewModel.textCheckResult.observeForever { onTextChecked(this, it) }

        viewModel.deductionResult.observeForever { onFeeDeducted(this, it) }

        binding.tvCancel.setOnClickListener { dismissDialog(this, it) }

        binding.ivAvatar.setOnClickListener { onAvatarClick(this, it) }

        binding.tvOk.setOnClickListener { onSendClick(this, it) }

        binding.ivImage.setOnClickListener { onImageClick(this, it) }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The counter counts the trimmed text, so "  hi " shows 2/200, and it updates only
            // while the trimmed text is non-empty.
            override fun afterTextChanged(s: Editable) {
                val content = s.toString().trim()
                if (content.isNotEmpty()) {
                    binding.tvTotal.text = "${content.length}/200"
                }
            }
        })

        ImageLoader.loadAvatar(bean.pic, binding.ivAvatar)
        binding.tvName.text    = bean.nick
        binding.tvContent.text = bean.message

    }

    companion object {
        private fun dismissDialog(reply: DestinyPoolReplyDialog, view: View) {
            reply.dialog.dismiss()
        }

        private fun onAvatarClick(reply: DestinyPoolReplyDialog, view: View) {
            // Only a vipMap.isVip of exactly "1" opens the poster's profile; any other value, null
            // included, leads to the VIP page.
            if (TextUtils.equals(UserHelper.getUserInfo(reply.activity).data.vipMap.isVip, "1")) {
                reply.activity.startActivity(
                    Intent(reply.activity, PersonalDetailsActivity::class.java)
                        .putExtra("userid", reply.bean.userid.toString())
                        .putExtra("isSelfOrOther", "other")
                )
            } else {
                reply.activity.startActivity(Intent(reply.activity, VipNewActivity::class.java))
            }
        }

        private fun onSendClick(reply: DestinyPoolReplyDialog, view: View) {
            // When the user is not logged in, the click does nothing.
            if (LoginUtils.isLoggedIn()) {
                // This check uses the untrimmed text, so text made only of spaces gets past it.
                if (TextUtils.isEmpty(reply.binding.etContent.text.toString())) {
                    ToastUtils.showToast("请填写回复内容")
                    return
                }
                // With text but no image, the click opens the picker and returns; the user must
                // press send again after choosing.
                if (TextUtils.isEmpty(reply.imagePath)) {
                    reply.pickImage()
                    return
                }
                // Passes the reply text and the current user's id; the outcome comes back through
                // textCheckResult.
                reply.viewModel.sendReply(
                    reply.binding.etContent.text.toString(),
                    UserHelper.getUserInfo(reply.activity).data.id
                )
            }
        }

        private fun onImageClick(reply: DestinyPoolReplyDialog, view: View) {
            reply.pickImage()
        }

        private fun onTextChecked(reply: DestinyPoolReplyDialog, data: BaseObjectBean?) {
            // data!! throws when the view model delivers a null result, so a status can be read
            // only from a non-null bean.
            if (data!!.status == 200) {
                if (!TextUtils.isEmpty(reply.imagePath)) {
                    // Charge the reply fee; the result is delivered to deductionResult
                    val tengxuncode = reply.bean.tengxuncode
                    // Type "1" and the poster's IM id are sent as form parameters;
                    // TextFeeDeductionCallback feeds the view model so that onFeeDeducted runs
                    // next.
                    EasyHttp.post(BaseNetWorkAllApi.APP_TEXTFEEDEDUCTION)
                        .params("type", "1")
                        .params("txCode", tengxuncode.toString())
                        .execute(DestinyPoolViewModel.TextFeeDeductionCallback(reply.viewModel))
                } else {
                    ToastUtils.showToast("请拍摄照片")
                }
            } else {
                // On a failed text check this only hides the loading indicator; the dialog and its
                // contents stay as they are.
                reply.activity.hideLoading()
            }
        }

        private fun onFeeDeducted(reply: DestinyPoolReplyDialog, data: BaseObjectBean?) {
            // Only 200 continues the chain, and loading is shown here, before the upload service
            // starts.
            if (data!!.status == 200) {
                reply.activity.showLoading("回复...")
                UploadManager.getInstance().initialize(ImageCompressCallback(reply))
            } else if (data.status == 1002) {
                val showDialog = ActionDialog(reply.activity)
                showDialog.listener = object : ActionDialog.ActionDialogListener {
                    override fun onConfirm() {}
                }
                showDialog.dialog.show()
            }
        }

        fun uploadImage(reply: DestinyPoolReplyDialog, path: String) {
            // The "image/" prefix is passed with every upload, whether the file is compressed or
            // the original.
            UploadManager.getInstance().upload("image/", path, ImageUploadCallback(reply))
        }
    }

    private fun pickImage() {
        // Because of &&, storage permission is requested only when requestCameraPermission returns
        // true; the picker opens only when both return true.
        if (activity.requestCameraPermission() && activity.requestStoragePermission()) {
            PictureSelector.create(activity as AppCompatActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureStyleConfig)
                .setMaxSelectNum(1)
                .forResult(PictureSelectCallback(this))
        }
    }

    class ImageCompressCallback(private val reply: DestinyPoolReplyDialog) : ResultCallback() {
        override fun initSucess() {
            super.initSucess()
            // Luban's ignoreBy is in kilobytes, so an image of 200 KB or less is passed on without
            // compression.
            Luban.with(reply.activity)
                .load(File(reply.imagePath))
                .ignoreBy(200)
                .setCompressListener(DestinyPoolReplyDialog.LubanCompressListener(reply, reply.imagePath))
                .launch()
        }

        /**
         * If the upload service fails to start, the chain stops here with loading hidden.
         */
        override fun initFail() {
            super.initFail()
            reply.activity.hideLoading()
        }
    }

    class LubanCompressListener(private val reply: DestinyPoolReplyDialog, private val path: String) :
        OnCompressListener {
        override fun onStart() {
            android.util.Log.e("zq", "开始压缩")
        }

        /**
         * The compressed file, not the original, is uploaded.
         */
        override fun onSuccess(index: Int, file: File) {
            android.util.Log.e(
                "zq",
                "压缩成功，压缩后图片位置:${file.path}压缩后图片大小:${file.length() / 1024}KB"
            )
            DestinyPoolReplyDialog.uploadImage(reply, file.absolutePath)
        }

        /**
         * When compression fails, the chain still goes on by uploading the original path captured
         * at launch.
         */
        override fun onError(index: Int, e: Throwable?) {
            android.util.Log.e("zq", "压缩失败,原图上传")
            DestinyPoolReplyDialog.uploadImage(reply, path)
        }
    }

    private class PictureSelectCallback(private val reply: DestinyPoolReplyDialog) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // setMaxSelectNum(1) makes the result hold one item, so index 0 is the only pick; a
            // new pick replaces the previous path.
            reply.imagePath = result[0].realPath
            ImageLoader.loadImage(reply.imagePath, reply.binding.ivImage)
        }

        /**
         * Cancelling keeps any earlier imagePath and preview.
         */
        override fun onCancel() {}
    }

    class ImageUploadCallback(private val reply: DestinyPoolReplyDialog) : UploadManager.UploadCallback {
        override fun progress(progress: Int) {
            println("-----> " + progress)
        }

        override fun success(url: String) {
            println("-----> $url")
            // The message pairs the post's text and image with the reply text and the URL of the
            // uploaded image.
            val data = ImDestinyPoolMessage()
            data.setSendText(reply.bean.message)
            data.setSendIcon(reply.bean.image)
            data.setReplyText(reply.binding.etContent.text.toString())
            data.setReplyIcon(url)
            // The message is serialized with Gson to UTF-8 JSON bytes and sent one-to-one to the
            // poster's tengxuncode.
            V2TIMManager.getInstance().sendC2CCustomMessage(
                Gson().toJson(data).toByteArray(Charsets.UTF_8),
                reply.bean.tengxuncode, ImSendCallback(reply)
            )
        }

        /**
         * On an upload failure, loading is hidden and the dialog stays open, so the user can send
         * again from the first step.
         */
        override fun failure() {
            println("-----> failure")
            reply.activity.hideLoading()
            ToastUtils.showToast("上传失败")
        }

    }

    private class ImSendCallback(private val reply: DestinyPoolReplyDialog) :
        V2TIMValueCallback<V2TIMMessage> {
        /**
         * On an IM error the loading indicator is hidden and a toast tells of it; the dialog stays
         * open with its text and image.
         */
        override fun onError(code: Int, desc: String) {
            reply.activity.hideLoading()
            ToastUtils.showToast("发送失败")
        }

        override fun onSuccess(t: V2TIMMessage?) {
            // The reply dialog is closed before the chat opens, so leaving the chat does not
            // return to it.
            reply.dialog.dismiss()
            reply.activity.hideLoading()
            ChatActivity.startChat(
                reply.activity, reply.bean.tengxuncode.toString(),
                reply.bean.nick.toString()
            )
        }
    }

}
