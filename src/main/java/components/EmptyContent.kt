package components

/**
 * The empty-state view as the page fills it: its text and its image resource.
 */
interface EmptyContent {
    var content: String
    var image: Int
}
