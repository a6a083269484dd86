package app.common;

/**
 * The web pages of the SDK: feedback, more apps, user agreement and privacy policy.
 */
public enum UrlType {
    UrlTypeFeedBack, UrlTypeMoreApp, UrlTypeUserAgreement, UrlTypePrivacy
}
