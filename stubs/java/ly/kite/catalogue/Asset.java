// Stand-in for ly.kite.catalogue.Asset from the Kite print SDK, which no package registry serves.
// It only holds the image file path it is made from.
package ly.kite.catalogue;

public class Asset {

    private final String imagePath;

    public Asset(String imagePath) {
        this.imagePath = imagePath;
    }
}
