package com.torteren.secondmoveliveproject.utils;

import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.utils.user.UserHelper;

/**
 * Whether a user is logged in: the user info is kept until logout removes it.
 */
public class LoginUtils {
    public static boolean isLoggedIn() {
        return UserHelper.getUserInfo(BaseAppLication.getAppContext()) != null;
    }
}
