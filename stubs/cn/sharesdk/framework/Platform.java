package cn.sharesdk.framework;

/** Stand-in for the social-share service client: a platform to share to, and what is shared. */
public class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 2;
	private String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		public String title;
		public String text;
		public String imageUrl;
		public String url;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String toString() {
			return "title=" + title + " text=" + text + " imageUrl=" + imageUrl + " url=" + url;
		}
	}
}
