/*
 * Models a comment response whose body nests the poster and the comment text, as in the JSON
 * sample below; the nested toString methods build debug text for the body and the poster.
 */
package com.selbebex.domain;

public class CommentBean{

	/*{"code":1,"msg":"success","body":{
		"post":{
			"nickname":...,
			"uid":...,
			"avatar":...},
			"content":...}}*/
	
	public int code;
	
	public String msg;
	
	public CommentBody body;
	
	public class CommentBody {
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("CommentBody [");
			// Null parts are left out, so a body with only content prints as CommentBody
			// [content=...].
			if (post != null) {
				builder.append("post=");
				builder.append(post);
				builder.append(", ");
			}
			if (content != null) {
				builder.append("content=");
				builder.append(content);
			}
			builder.append("]");
			return builder.toString();
		}

		public CommentBodyPost post;
		
		public String content;
		
		public class CommentBodyPost{
			
			@Override
			public String toString() {
				StringBuilder builder2 = new StringBuilder();
				builder2.append("CommentBodyPost [");
				if (nickname != null) {
					builder2.append("nickname=");
					builder2.append(nickname);
					builder2.append(", ");
				}
				// uid is a primitive int, so it is always printed, as 0 when never set.
				builder2.append("uid=");
				builder2.append(uid);
				builder2.append(", ");
				if (avatar != null) {
					builder2.append("avatar=");
					builder2.append(avatar);
				}
				builder2.append("]");
				return builder2.toString();
			}

			public String nickname;
			
			public int uid;
			
			public String avatar;
		}
		
	}

}
