/*
 * Settings for one ad load: placement, optional scenario, timeout defaulting to 5000.
 */
package ads

data class AdConfig(
    val placementId: String,
    val scenarioId: String? = null,
    val loadTimeout: Long = 5000L
){
    companion object
}
