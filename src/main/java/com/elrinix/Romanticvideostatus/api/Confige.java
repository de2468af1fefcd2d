package com.elrinix.Romanticvideostatus.api;

public class Confige {
    // Sent with every call; the video API answers success 0 to any other key.
    public static String ApiKey = "romantic-video-status";
    // Where the video API answers; a run or a test points it at the stand-in on this machine.
    public static String BaseUrl = "http://localhost:8080/";
}
