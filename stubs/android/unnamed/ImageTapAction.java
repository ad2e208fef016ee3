package unnamed;

/**
 * Stand-in for the reading-engine library's enum of what a tap on an image does.
 */
public enum ImageTapAction {
    doNothing, selectImage, openImageView;
}
