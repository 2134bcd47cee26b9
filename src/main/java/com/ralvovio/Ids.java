/*
 * Holds the app's id resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class Ids {
    public static int textName = R.id.textName;
    public static int welcomeText = R.id.welcomeText;
    public static int emailInput = R.id.emailInput;
    public static int passwordInput = R.id.passwordInput;
    public static int signInButton = R.id.signInButton;
    public static int signUpLink = R.id.signUpLink;
    public static int forgetLink = R.id.forgetLink;
    public static int resetButton = R.id.resetButton;
    public static int oldPasswordInput = R.id.oldPasswordInput;
    public static int toggleButton = R.id.toggleButton;
    public static int submitButton = R.id.submitButton;
}
