package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for the push service client: the answer to setAliasAndTags. */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
