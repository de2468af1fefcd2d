package com.elrinix.Romanticvideostatus.model;

/**
 * The trending reply holds the same video rows as the home reply.
 */
public class TrendingVideoResponse extends HomeVideoResponse {
}
