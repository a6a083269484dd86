package app.dialog;

/**
 * The type of ResultDialog's unused holder field.
 */
public class CustomDialogHolder {
}
