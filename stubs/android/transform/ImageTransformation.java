// Stand-in for the MoEngage in-app module's Glide transformation of container images (the tree
// calls it transform.ImageTransformation): the image is centre-cropped to the view. Not served.
package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageTransformation extends CenterCrop {
}
