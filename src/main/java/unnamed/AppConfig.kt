package unnamed

/**
 * Fixed settings of the app: the consult page, the first-launch flag's key and the agreement page.
 */
object AppConfig {
    /**
     * This is a full address, unlike the relative page paths.
     */
    fun getConsultUrl() = "https://m.training.example/consult.html"

    fun getSplashFlagKey() = "first_launch"

    fun getWebPath() = "agreement.html"
}
