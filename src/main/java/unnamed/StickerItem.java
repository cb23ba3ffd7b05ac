package unnamed;

/**
 * One entry of the sticker strip: the image path and whether it comes from the assets folder.
 */
public class StickerItem {
    public String path;
    public Boolean fromAssets;

    public StickerItem(String path, Boolean fromAssets) {
        this.path = path;
        this.fromAssets = fromAssets;
    }
}
