/*
 * Retrofit suspend bindings for Modrinth user, project, version, team-member and dependency reads,
 * each decoded into its DTO. The two getCurrentUser overloads hit the same endpoint; one depends
 * on whatever Authorization the client adds, the other sends a caller-chosen token.
 */
package icu.thesauna.modrinthmobile.data.remote;

import icu.thesauna.modrinthmobile.data.remote.dto.ProjectDependencyListDto;
import icu.thesauna.modrinthmobile.data.remote.dto.ProjectDto;
import icu.thesauna.modrinthmobile.data.remote.dto.TeamMemberDto;
import icu.thesauna.modrinthmobile.data.remote.dto.UserDto;
import icu.thesauna.modrinthmobile.data.remote.dto.VersionDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Modrinth API v2 service binding.
 */
public interface ModrinthApiService {
    /**
     * Carries no Authorization of its own, so the result depends on the token the client attaches.
     */
    @GET("user")
    Object getCurrentUser(Continuation<? super UserDto> continuation);

    /**
     * The user the given token belongs to; used to check a token before it is stored, while no
     * signed-in token is added to requests.
     */
    @GET("user")
    Object getCurrentUser(@Header("Authorization") String token, Continuation<? super UserDto> continuation);

    @GET("user/{id}/projects")
    Object getUserProjects(@Path("id") String id, Continuation<? super List<ProjectDto>> continuation);

    @GET("project/{id}")
    Object getProject(@Path("id") String id, Continuation<? super ProjectDto> continuation);

    /**
     * Retrofit omits a query parameter whose value is null, so loaders, game_versions and featured
     * are optional filters, while the primitive include_changelog is always sent as true or false.
     */
    @GET("project/{id}/version")
    Object getProjectVersions(
            @Path("id") String id,
            @Query("loaders") String loaders,
            @Query("game_versions") String gameVersions,
            @Query("featured") Boolean featured,
            @Query("include_changelog") boolean includeChangelog,
            Continuation<? super List<VersionDto>> continuation
    );

    @GET("project/{id}/members")
    Object getProjectMembers(@Path("id") String id, Continuation<? super List<TeamMemberDto>> continuation);

    @GET("project/{id}/dependencies")
    Object getProjectDependencies(@Path("id") String id, Continuation<? super ProjectDependencyListDto> continuation);
}
