/*
 * Holds the app's id resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

/**
 * The fields are not final, so each is copied from R once when the class is initialized. Code can
 * reassign a field later, and readers then see the new value rather than R's. Being abstract only
 * stops the class from being instantiated.
 */
public abstract class Ids {
    /**
     * Each field name matches its R.id name one to one, so Ids.emailInput reads the value
     * R.id.emailInput had when the class was loaded.
     */
    public static int textName = R.id.textName;
    public static int welcomeText = R.id.welcomeText;
    public static int emailInput = R.id.emailInput;
    public static int passwordInput = R.id.passwordInput;
    public static int signInButton = R.id.signInButton;
    public static int signUpLink = R.id.signUpLink;
    public static int forgetLink = R.id.forgetLink;
    public static int btnConfirm = R.id.btnConfirm;
    public static int inputTitle = R.id.inputTitle;
    public static int inputContent = R.id.inputContent;
    public static int recycler = R.id.recycler;
    public static int image = R.id.image;
    public static int textContent = R.id.textContent;
    public static int textDate = R.id.textDate;
    public static int btnClose = R.id.btnClose;
    public static int input = R.id.input;
    public static int btnSend = R.id.btnSend;
    public static int resetButton = R.id.resetButton;
    public static int oldPasswordInput = R.id.oldPasswordInput;
    public static int toggleButton = R.id.toggleButton;
    public static int submitButton = R.id.submitButton;
    public static int codeButton = R.id.codeButton;
    public static int signUpButton = R.id.signUpButton;
    public static int emailCodeInput = R.id.emailCodeInput;
    public static int nameInput = R.id.nameInput;
    public static int inviteCodeInput = R.id.inviteCodeInput;
}
