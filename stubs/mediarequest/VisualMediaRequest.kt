// Stand-in for androidx.activity's visual media request: what the photo picker shows and how many items it may return.
package mediarequest

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class VisualMediaRequest {
    var mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo.INSTANCE
    var maxItems = Int.MAX_VALUE
    var defaultTab: PickVisualMedia.DefaultTab = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE
}
