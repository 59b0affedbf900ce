// Stand-in for androidx.activity's visual media request: what the photo picker shows and how many items it may return.
package mediarequest

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class VisualMediaRequest {
    var mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.c_2.a
    var maxItems = Int.MAX_VALUE
    var defaultTab: PickVisualMedia.b_2 = PickVisualMedia.b_2.a_2.a
}
