package com.braromex.baseandroid.data.model;

/**
 * Response body of APIRegisterAndLogin, read by Gson: the server's answer to a registration.
 */
public class Post {
    private String message;

    public String getMessage() {
        return message;
    }
}
