package com.selbebex.domain;

public class ReplyCommentBean{

	/*{"code":1,
	"msg":"success",
	"body":
	{
	"post":
	{
	"nickname":..., //回复存储方的名字
	"uid":..., //回复存储方的id
	"avatar":... //回复存储方的avatar
	},
	"reply_to":
	{
	"nickname":..., //被回复方的名字
	"uid":..., //被回复方的id
	"avatar":... //被回复方的avatar
	},
	"content":...
	}}*/
	
	public int code;
	
	public String msg;
	
	public ReplyCommentBody body;
	
	public class ReplyCommentBody {
		
		public ReplyCommentBodyPost post;
		
		public ReplyCommentBodyReplyTo reply_to;
		
		public String content;
		
		public class ReplyCommentBodyReplyTo{
			
			public String nickname;
			
			/**
			 * reply_to uid is a String while post uid is an int; convert before comparing them.
			 */
			public String uid;
			
			public String avatar;
		}
		
		public class ReplyCommentBodyPost{
			
			public String nickname;
			
			public int uid;
			
			public String avatar;
		}
		
	}

}
