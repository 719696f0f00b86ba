/*
 * Callback receiving the chosen position and its search type entity.
 */
package app.search.ui

import com.dorvofen.xytx.film.bean.SearchTypeEntity

interface SearchTypeListener {
    fun onTypeSelected(position: Int, entity: SearchTypeEntity)
}
