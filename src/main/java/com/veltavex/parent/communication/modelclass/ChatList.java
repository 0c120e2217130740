package com.veltavex.parent.communication.modelclass;

/**
 * One chat message: the sender's nickname (name_id) and the text.
 */
public class ChatList {

    /**
     * Both values are set once, in the constructor; the class offers no setters.
     */
    String nickname, message;

    public ChatList(String nickname, String message) {
        this.nickname = nickname;
        this.message = message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }
}
