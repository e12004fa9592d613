/*
 * Renders a feed of posts in a RecyclerView, and for each row decides which badges, media, pay
 * panel and lock icons to show from the bound CircleDynamicBean and the current user's id. Paid
 * content is gated by canViewContent. When that check fails, the number of photos the viewer may
 * see is passed as unlockCount into a nested CirclePhotoGridAdapter, whose photo taps come back
 * through CirclePhotoClickListener. Likes, comments and taps on locked media go to the host's
 * OnCircleDynamicActionListener, while the adapter itself opens the detail, circle, profile and
 * video screens. The host fills list and must notify the adapter itself, because assigning list
 * triggers no refresh.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.VideoActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDynamicDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleDynamicBinding
import com.torteren.secondmoveliveproject.dialog.RejectReasonDialog
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * Binds one feed post per row. The host sets list, the listener and dynamicShare, which is
 * forwarded as "dynamic_share" when a row is opened.
 */
class CircleDynamicAdapter(private val activity: AppCompatActivity) : RecyclerView.Adapter<CircleDynamicAdapter.CircleDynamicViewHolder>() {
    /**
     * Rows are read by index at bind time, so replacing or changing this list does not refresh the
     * RecyclerView until the host calls a notify method.
     */
    var list: ArrayList<CircleDynamicBean> = arrayListOf()
    /**
     * The listener is read when a click happens, not at bind time, so one set after binding still
     * gets later clicks; while it is null, like, comment and locked-video taps do nothing.
     */
    var onCircleDynamicActionListener: OnCircleDynamicActionListener? = null
    var dynamicShare = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleDynamicViewHolder {
        return CircleDynamicViewHolder(ItemCircleDynamicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CircleDynamicViewHolder, position: Int) {
        val binding = holder.binding
        val circleDynamicBean = list[position]
        binding.tvBrowseCount.text = circleDynamicBean.browseCount.toString()
        // The follow button is hidden only for role 1.
        binding.ivFollow.visibility = if(circleDynamicBean.role == 1) View.GONE else View.VISIBLE
        ImageLoader.loadAvatar(circleDynamicBean.headImage, binding.ivAvatar)
        // Both lock icons are reset on every bind because holders are recycled; the paid branch
        // below shows at most one of them again.
        binding.ivVideoLock.visibility = View.GONE
        binding.ivImageLock.visibility = View.GONE
        // The location row shows when there is position text or when lon is non-blank, even though
        // tvPosition itself is then hidden.
        if (circleDynamicBean.position.isNullOrBlank()) {
            binding.llPosition.visibility = if (circleDynamicBean.lon.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            binding.llPosition.visibility = View.VISIBLE
        }

        if (circleDynamicBean.position.isNullOrBlank()) {
            binding.tvPosition.visibility = View.GONE
        } else {
            binding.tvPosition.visibility = View.VISIBLE
            binding.tvPosition.text = circleDynamicBean.position
        }

        // lon is passed as the circle id in the click extras below; when it is empty the circle
        // row is hidden, but its click listener is still attached.
        if (TextUtils.isEmpty(circleDynamicBean.lon)) {
            binding.llCircle.visibility = View.GONE
        } else {
            binding.llCircle.visibility = View.VISIBLE
            binding.tvCircleName.text = "小圈：" + circleDynamicBean.lat
        }

        binding.llCircle.setOnClickListener {
            // isJoin 2 opens the circle detail screen; any other value opens the join screen with
            // the same id.
            if (circleDynamicBean.isJoin == 2) {
                activity.startActivity(
                    Intent(
                        activity, CircleDetailActivity::class.java
                    ).putExtra("circle_id", "${circleDynamicBean.lon}")
                )
            } else {
                activity.startActivity(
                    Intent(
                        activity, CircleJoinActivity::class.java
                    ).putExtra("circle_id", "${circleDynamicBean.lon}")
                )
            }
        }
        // The current user's id is fetched once per bind and compared with the post's userId in
        // the ownership checks below.
        val myId = UserHelper.getUserInfo(activity).data.id
        // The comment button is shown to the post's author or when role is 2.
        binding.tvComment.visibility =
            if (circleDynamicBean.userId == myId || circleDynamicBean.role == 2) View.VISIBLE
            else View.GONE
        // -1 tells CirclePhotoGridAdapter to show every photo clearly; it stays -1 for the author,
        // for unpaid posts, and for paid posts the viewer can already see.
        var unlockCount = -1
        // 判断是否需要付费
        if (circleDynamicBean.userId == myId) {
            // 自己的动态
            binding.tvMoney.visibility = if (circleDynamicBean.isMoney == 1) View.VISIBLE else View.GONE
            binding.llPay.visibility = if (circleDynamicBean.isMoney == 1) View.VISIBLE else View.GONE
        } else {
            // 别人的动态
            binding.tvMoney.visibility = View.GONE
            if (circleDynamicBean.isMoney == 1) {
                // 需要付费
                if(!circleDynamicBean.image.isNullOrBlank()) binding.ivImageLock.visibility = View.VISIBLE
                else if(!circleDynamicBean.video.isNullOrBlank()) binding.ivVideoLock.visibility = View.VISIBLE
                binding.llPay.visibility = View.VISIBLE
                binding.tvBuyUserNum.text = ""
                binding.tvBuyMoney.text = ""
                // For a paid post the viewer cannot see, isMoneyimageNum becomes the number of
                // leading photos left clear; for example, 5 photos with isMoneyimageNum 2 show
                // photos 0 and 1 and blur photos 2 to 4.
                if (!canViewContent(circleDynamicBean)) {
                    unlockCount = circleDynamicBean.isMoneyimageNum
                }
                binding.tvMoneyNum.text = "￥ ${circleDynamicBean.moneyNum}"
                binding.tvPrice.text = "￥ ${circleDynamicBean.moneyNum}"
                binding.tvBuyUserNum.text = circleDynamicBean.buyUserNum.toString()
                binding.tvBuyMoney.text = circleDynamicBean.buyMoneyNum?:""
            } else {
                // 不需要付费
                binding.llPay.visibility = View.GONE
            }
        }

        // The top and essence badges show only when their flag equals 2.
        binding.tvTop.visibility = if(circleDynamicBean.isTop == 2) View.VISIBLE else View.GONE
        binding.tvEssence.visibility = if(circleDynamicBean.isEssence == 2) View.VISIBLE else View.GONE

        // 语音
        if (!circleDynamicBean.voice.isNullOrBlank()) {
            binding.llVoice.visibility = View.VISIBLE
            binding.tvVoiceTime.text = "${circleDynamicBean.voiceTime}s"
        } else binding.llVoice.visibility = View.GONE

        // 昵称
        binding.tvNick.text = circleDynamicBean.nick
        // 标题
        binding.tvTitle.visibility = if (circleDynamicBean.title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvTitle.text = circleDynamicBean.title?:""
        // 内容
        binding.tvContent.visibility = if (circleDynamicBean.content.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvContent.text = circleDynamicBean.content?:""

        // 图片
        if (!circleDynamicBean.image.isNullOrBlank()) {
            binding.rvPhoto.visibility = View.VISIBLE
            // A new grid adapter is built on every bind and carries this row's unlockCount and the
            // post id that CirclePhotoClickListener checks on each tap.
            val adapter = CirclePhotoGridAdapter(unlockCount = unlockCount)
            adapter.onPhotoSelectListener = CirclePhotoClickListener(circleDynamicBean, this, position)
            adapter.id = circleDynamicBean.id
            binding.rvPhoto.adapter = adapter
            binding.rvPhoto.layoutManager = GridLayoutManager(activity, 3)
            val photos = arrayListOf<String>()
            // image holds comma-separated URLs, and blank pieces are dropped, so "a,,b," gives two
            // photos.
            photos.addAll(circleDynamicBean.image.split(",").filter { t -> t.isNotBlank() })
            adapter.list = photos
        } else {
            binding.rvPhoto.visibility = View.GONE
        }

        // 视频
        if (!circleDynamicBean.video.isNullOrBlank()) {
            binding.rlVideo.visibility = View.VISIBLE
            // Without a stored cover, the cover is requested from the video URL with a fixed query
            // suffix appended.
            val videoCover =
                if (circleDynamicBean.videoCover.isNullOrBlank())
                    "${circleDynamicBean.video}?x-oss-process=video/snapshot,t_1,f_jpg,m_fast"
                else "${circleDynamicBean.videoCover}"
            // Viewers who cannot see the content get the cover blurred at radius 25 instead of the
            // plain cover.
            if (canViewContent(circleDynamicBean)) {
                ImageLoader.loadCover(videoCover, binding.ivVideoCover, "")
            } else {
                ImageLoader.loadBlur(videoCover, binding.ivVideoCover, 25)
            }
        } else {
            binding.rlVideo.visibility = View.GONE
        }
        // Only the text before the first space of createTime is shown; a value with no space is
        // shown whole.
        binding.tvTime.text = circleDynamicBean.createTime.split(" ")[0]
        // 点赞数量
        binding.tvLaudCount.text = circleDynamicBean.laudCount.toString()
        // action 1 means liked and 0 means not liked.
        if (circleDynamicBean.action == 1) {
            // 已经赞过
            binding.ivLike.setImageResource(R.drawable.ic_circle_like)
        } else if (circleDynamicBean.action == 0) {
            // 未点赞
            binding.ivLike.setImageResource(R.drawable.ic_circle_no_like)
        }

        binding.tvReject.visibility = if (circleDynamicBean.trendsState == 2) View.VISIBLE else View.GONE

        // The position in the extras is the adapter position captured when this row was bound.
        binding.rootView.setOnClickListener {
            activity.startActivity(
                Intent(activity, CircleDynamicDetailActivity::class.java)
                    .putExtra("dynamic_share", dynamicShare)
                    .putExtra("dynamic_data", circleDynamicBean)
                    .putExtra("dynamic_position", position)
            )
        }
        // 点赞
        binding.llLike.setOnClickListener {
            val onCircleDynamicActionListener = onCircleDynamicActionListener ?: return@setOnClickListener
            // The second argument tells the listener whether the post is currently liked; updating
            // the list and the row is left to the listener.
            onCircleDynamicActionListener.onLikeRequest(position, circleDynamicBean.action == 1)
        }
        // 评论
        binding.tvComment.setOnClickListener {
            val onCircleDynamicActionListener = onCircleDynamicActionListener ?: return@setOnClickListener
            onCircleDynamicActionListener.onCommentRequest(circleDynamicBean)
        }

        // 审核不通过原因
        binding.tvReject.setOnClickListener {
            // The reject reason is set before setupView, and the confirm button only dismisses the
            // dialog.
            val dialog = RejectReasonDialog(activity)
            dialog.binding.tvContent.text = circleDynamicBean.rejectReason ?: ""
            dialog.setupView()
            dialog.binding.btnConfirm.setOnClickListener { dialog.alertDialog.dismiss() }
            dialog.alertDialog.show()
        }

        binding.ivAvatar.setOnClickListener {
            // The author check is repeated at click time to pass "self" or "other" to the profile
            // screen.
            activity.startActivity(
                Intent(
                    activity, PersonalDetailsActivity::class.java
                ).putExtra("userid", "${circleDynamicBean.userId}")
                    .putExtra(
                        "isSelfOrOther",
                        if (circleDynamicBean.userId == UserHelper.getUserInfo(activity).data.id) "self" else "other"
                    )
            )
        }

        binding.rlVideo.setOnClickListener {
            // Viewable videos play in VideoActivity; otherwise the tap is reported as
            // onImageClick, the same callback that locked photos use.
            if (canViewContent(circleDynamicBean)) {
                activity.startActivity(
                    Intent(
                        activity, VideoActivity::class.java
                    ).putExtra("video_url", circleDynamicBean.video)
                )
            } else {
                val onCircleDynamicActionListener = onCircleDynamicActionListener ?: return@setOnClickListener
                onCircleDynamicActionListener.onImageClick(position, circleDynamicBean)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns true when any one of these holds: the current user wrote the post, isMoney is 0,
     * isBuy is 1, or role is 2.
     */
    private fun canViewContent(circleDynamicBean: CircleDynamicBean): Boolean {
        return circleDynamicBean.userId == UserHelper.getUserInfo(activity).data.id ||
                circleDynamicBean.isMoney == 0 ||
                circleDynamicBean.isBuy == 1 || circleDynamicBean.role == 2
    }

    inner class CircleDynamicViewHolder(val binding: ItemCircleDynamicBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks the host implements; the adapter changes no data itself when these events fire.
     */
    interface OnCircleDynamicActionListener {
        fun onLikeRequest(position: Int, isLiked: Boolean)
        fun onImageClick(position: Int, item: CircleDynamicBean)
        fun onCommentRequest(item: CircleDynamicBean)
    }
}
