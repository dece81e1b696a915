/*
 * Holds the share settings the parser sets. Only serverControl, the share url and the invite
 * reward can be read back. Both register reward fields are store-only. getSharePair picks one
 * share text anew on every call.
 */
package com.ixnetro.llgj.model;

import java.util.List;
import java.util.Random;

/**
 * The share configuration: share url, invite reward and the share texts (name = text, value = title).
 */
public final class LockConfig extends BaseModel {

    private String shareUrl;
    private String inviteReward;
    private String registerRewardTotal;
    private String registerRewardSuccess;
    private String serverControl;
    private List<NameValuePair> shareCopywriters;

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final void setInviteReward(String inviteReward) {
        this.inviteReward = inviteReward;
    }

    public final String getInviteReward() {
        return inviteReward;
    }

    public final void setRegisterRewardTotal(String registerRewardTotal) {
        this.registerRewardTotal = registerRewardTotal;
    }

    public final void setRegisterRewardSuccess(String registerRewardSuccess) {
        this.registerRewardSuccess = registerRewardSuccess;
    }

    public final void setServerControl(String serverControl) {
        this.serverControl = serverControl;
    }

    public final String getServerControl() {
        return serverControl;
    }

    public final void setShareCopywriters(List<NameValuePair> shareCopywriters) {
        this.shareCopywriters = shareCopywriters;
    }

    /**
     * One of the share texts, picked at random; null when the server sent none.
     */
    public final NameValuePair getSharePair() {
        // Both null and an empty list end here, so callers must handle a null pair.
        if (shareCopywriters == null || shareCopywriters.isEmpty()) {
            return null;
        }
        // A new Random each call; nextInt(size) gives 0 to size-1, so with three texts each comes
        // up about one time in three, and two calls may return the same pair.
        return shareCopywriters.get(new Random().nextInt(shareCopywriters.size()));
    }
}
