/*
 * Immutable description of one user in a profile list: id, display name, signature, avatar letter
 * and colour, follower count, and VIP and following flags. withFollowing builds a copy that
 * differs only in the following flag, and equals, hashCode and toString cover all eight fields.
 */
package unnamed;

public final class ProfileUserItem {
    public final String avatarLetter;
    /**
     * Avatar background colour as a packed long; toString formats it through ValueClassText.color.
     */
    public final long avatarBg;
    public final int followersCount;
    public final String id;
    public final boolean isFollowing;
    public final boolean isVip;
    public final String name;
    public final String signature;

    public ProfileUserItem(String id, String name, String signature, String avatarLetter, long avatarBg,
                    int followersCount, boolean isVip, boolean isFollowing) {
        this.id = id;
        this.name = name;
        this.signature = signature;
        this.avatarLetter = avatarLetter;
        this.avatarBg = avatarBg;
        this.followersCount = followersCount;
        this.isVip = isVip;
        this.isFollowing = isFollowing;
    }

    /**
     * Returns a new item and leaves the argument unchanged; every other field, including
     * followersCount, is copied as it is.
     */
    public static ProfileUserItem withFollowing(ProfileUserItem profileUserItem, boolean isFollowing) {
        String id = profileUserItem.id;
        String name = profileUserItem.name;
        String signature = profileUserItem.signature;
        String avatarLetter = profileUserItem.avatarLetter;
        long avatarBg = profileUserItem.avatarBg;
        int followersCount = profileUserItem.followersCount;
        return new ProfileUserItem(id, name, signature, avatarLetter, avatarBg, followersCount, profileUserItem.isVip, isFollowing);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise all eight fields must match, strings by
        // equals.
        if (this != obj) {
            if (!(obj instanceof ProfileUserItem)) {
                return false;
            }
            ProfileUserItem profileUserItem = (ProfileUserItem) obj;
            if (!this.id.equals(profileUserItem.id)
                    || !this.name.equals(profileUserItem.name)
                    || !this.signature.equals(profileUserItem.signature)
                    || !this.avatarLetter.equals(profileUserItem.avatarLetter)
                    || this.avatarBg != profileUserItem.avatarBg
                    || this.followersCount != profileUserItem.followersCount
                    || this.isVip != profileUserItem.isVip
                    || this.isFollowing != profileUserItem.isFollowing) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order id, name, signature, avatarLetter, avatarBg,
        // followersCount, isVip through the helper mixers with multiplier 31, then adds the
        // isFollowing hash last.
        return Boolean.hashCode(this.isFollowing)
                + Hashing.mixBoolean(this.isVip, SpacerHelper.mixInt(this.followersCount, ComposeNodeHelper.mixLong(this.avatarBg, Hashing.mixString(Hashing.mixString(Hashing.mixString(this.id.hashCode() * 31, 31, this.name), 31, this.signature), 31, this.avatarLetter), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The colour text is built first and inserted after "avatarBg=".
        String colorText = ValueClassText.color(this.avatarBg);
        // Produces text of the form ProfileUserItem(id=..., name=..., ..., isFollowing=...).
        StringBuilder builder = ColorLabelFormatter.concatStrings("ProfileUserItem(id=", this.id, ", name=", this.name, ", signature=");
        Hashing.appendPair(builder, this.signature, ", avatarLetter=", this.avatarLetter, ", avatarBg=");
        ComposeNodeHelper.appendFields(builder, colorText, ", followersCount=", this.followersCount, ", isVip=");
        builder.append(this.isVip);
        builder.append(", isFollowing=");
        builder.append(this.isFollowing);
        builder.append(")");
        return builder.toString();
    }
}
