package unnamed

/**
 * Page paths of the featured college and the four courses.
 */
object UrlConfig {
    /**
     * These are relative paths with no leading slash.
     */
    fun featured() = "college.html"

    fun yueSao() = "course/yuesao.html"

    fun yuYing() = "course/yuying.html"

    fun cuiRu() = "course/cuiru.html"

    fun mengTai() = "course/montessori.html"
}
