/*
 * Channel holding group, region and year lists, each prefixed on construction with a "全部" entry
 * that is built with an empty id and true.
 */
package com.dorvofen.xytx.film.bean

data class FilmChannelEntity(
    val id: String = "",
    val name: String = "",
    val groups: MutableList<FilmTypeEntity> = mutableListOf(),
    val regions: MutableList<FilmTypeEntity> = mutableListOf(),
    val years: MutableList<FilmTypeEntity> = mutableListOf(),
) {
    val type: List<FilmTypeEntity>
    val area: List<FilmTypeEntity>
    val time: List<FilmTypeEntity>

    init {
        /*
        添加‘全部’选项
         */
        groups.add(0, FilmTypeEntity("", "全部", true))
        regions.add(0, FilmTypeEntity("", "全部", true))
        years.add(0, FilmTypeEntity("", "全部", true))
        // Assigned after the inserts, so type, area and time are the same prefixed list objects as
        // groups, regions and years, not copies.
        type = groups
        area = regions
        time = years
    }
}
