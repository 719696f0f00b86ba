package app.base3

/**
 * The base Application as the tests run it (the app's own subclass brings the whole app along).
 */
class TestApplication : BaseApplication()
