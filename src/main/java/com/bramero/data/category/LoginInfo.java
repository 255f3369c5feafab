/*
 * Login user summary inside the category body: id, name, avatar, gender, description, favourite
 * counter and ids, and a firstLogin value.
 */
package com.bramero.data.category;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable{
	private static final long serialVersionUID = 5439766594874346472L;
	public String uid;
	public String nickname;
	public String avatar;
	public String gender;
	public String favCounter;
	public String description;
	public List<String> favList;
	public int firstLogin;
}
