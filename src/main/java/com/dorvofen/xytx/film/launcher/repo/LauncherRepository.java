/*
 * Repository that keeps the FilmApi data source and Gson passed to its constructor in public final
 * fields, adding no operations beyond BaseRepository.
 */
package com.dorvofen.xytx.film.launcher.repo;

import com.google.gson.Gson;

import app.core.FilmApi;

import org.dradanix.ioliya.base.core.BaseRepository;

public final class LauncherRepository extends BaseRepository {
    public final FilmApi dataSource;
    public final Gson gson;

    public LauncherRepository(FilmApi dataSource, Gson gson) {
        this.dataSource = dataSource;
        this.gson = gson;
    }
}
