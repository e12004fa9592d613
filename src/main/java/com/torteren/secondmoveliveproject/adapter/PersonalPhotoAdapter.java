/*
 * Shows a profile's photos in item_personal_photo cells. The real image is loaded only when isVip
 * is set, or for the first photo. The base adapter handles inflation and counting; this class only
 * chooses each cell's picture.
 */
package com.torteren.secondmoveliveproject.adapter;

import androidx.fragment.app.FragmentActivity;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The profile's photos: a VIP sees them all; otherwise only the first, the others stay locked.
 */
public class PersonalPhotoAdapter extends BaseListAdapter {
    /**
     * Read at bind time, so changing it affects only cells bound afterwards.
     */
    public boolean isVip;
    private final ArrayList<String> photos;

    public PersonalPhotoAdapter(FragmentActivity activity, ArrayList<String> photos) {
        super(activity, photos);
        this.photos = photos;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_personal_photo;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        // E.g. with three photos and isVip false, position 0 loads its URL, while positions 1 and
        // 2 show photo_locked.
        if (isVip || position == 0) {
            ImageLoader.loadImage(photos.get(position), holder.findImageView(R.id.iv_photo));
        } else {
            holder.findImageView(R.id.iv_photo).setImageResource(R.drawable.photo_locked);
        }
    }
}
