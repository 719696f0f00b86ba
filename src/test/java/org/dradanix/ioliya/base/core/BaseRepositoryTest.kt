/*
 * Checks how BaseRepository.handResForResponse turns the HttpResponse returned by its block into a
 * flow with a single Result2. A code other than 200 gives Error with that code and message, and a
 * null message becomes an empty one. Code 200 gives Success with the data. When the data is null,
 * a UserInfo type gets an empty instance, while a nullable type keeps null.
 */
package org.dradanix.ioliya.base.core

import app.base3.TestApplication
import app.network2.Result2
import com.dorvofen.xytx.film.bean.UserInfo
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.dradanix.ioliya.base.bean.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BaseRepositoryTest {

    /**
     * An empty anonymous subclass, so the tests run the inherited handResForResponse unchanged.
     */
    private val repo = object : BaseRepository() {}

    @Test
    fun non200ResponseBecomesErrorWithItsCodeAndMessage() = runBlocking {
        val result = repo.handResForResponse { HttpResponse<UserInfo>(401, "token expired", null) }.single()
        assertEquals(Result2.Error(401, "token expired"), result)
        // A failing code with no message is still an Error, with an empty one.
        assertEquals(Result2.Error(500, ""), repo.handResForResponse { HttpResponse<UserInfo>(500, null, null) }.single())
    }

    @Test
    fun code200GivesTheDataOrAnEmptyInstance() = runBlocking {
        val user = UserInfo("7", "u7", "guest", 0)
        assertEquals(Result2.Success(user), repo.handResForResponse { HttpResponse(200, "success", user) }.single())
        // With null data and a UserInfo type, the Success still holds an instance, and its userId
        // is the empty string.
        assertEquals("", (repo.handResForResponse { HttpResponse<UserInfo>(200, "success", null) }.single() as Result2.Success).data.userId)
        // With the nullable type Long?, null data is not replaced: the Success holds null itself.
        assertEquals(Result2.Success(null), repo.handResForResponse { HttpResponse<Long?>(200, "success", null) }.single())
    }
}
