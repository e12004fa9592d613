/*
 * Closes the popup and opens the personal details screen with identity "audience". When the shown
 * user's id equals the local userId, it opens as "self" with no userid extra. Otherwise it opens
 * as "other" and passes that id as "userid".
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class AudienceProfileClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceProfileClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        if (this.activity.userDetail.getData().getId() == this.activity.userDataBean.userId) {
            this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("identity", "audience").putExtra("isSelfOrOther", "self"));
            return;
        }
        this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("identity", "audience").putExtra("userid", this.activity.userDetail.getData().getId() + "").putExtra("isSelfOrOther", "other"));
    }
}
