// Stand-in for the JPush Android SDK (not served by any registry): the callback that
// JPushInterface.setAlias / setAliasAndTags report their result to.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * code 0 means the alias and tags were set.
     */
    void gotResult(int code, String alias, Set<String> tags);
}
