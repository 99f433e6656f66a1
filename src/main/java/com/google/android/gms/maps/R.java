package com.google.android.gms.maps;

/**
 * Contains resource identifiers used by the maps library.
 */
public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * Flag that indicates whether the map will be in ambient mode.
         */
        public static final int ambientEnabled = 0x7f04003a;
        /**
         * Sets the bearing (camera orientation) setting of the camera for the map.
         */
        public static final int cameraBearing = 0x7f0400cf;
        /**
         * Sets the maximum zoom preference for the map.
         */
        public static final int cameraMaxZoomPreference = 0x7f0400d0;
        /**
         * Sets the minimum zoom preference for the map.
         */
        public static final int cameraMinZoomPreference = 0x7f0400d1;
        /**
         * Sets the latitude of the camera for the map.
         */
        public static final int cameraTargetLat = 0x7f0400d2;
        /**
         * Sets the longitude of the camera for the map.
         */
        public static final int cameraTargetLng = 0x7f0400d3;
        /**
         * Sets the tilt setting of the camera for the map.
         */
        public static final int cameraTilt = 0x7f0400d4;
        /**
         * Sets the zoom setting of the camera for the map.
         */
        public static final int cameraZoom = 0x7f0400d5;
        /**
         * Sets the north-east latitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int latLngBoundsNorthEastLatitude = 0x7f0402e2;
        /**
         * Sets the north-east longitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int latLngBoundsNorthEastLongitude = 0x7f0402e3;
        /**
         * Sets the south-west latitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int latLngBoundsSouthWestLatitude = 0x7f0402e4;
        /**
         * Sets the south-west longitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int latLngBoundsSouthWestLongitude = 0x7f0402e5;
        /**
         * Flag that indicates whether the map will be in lite mode.
         */
        public static final int liteMode = 0x7f040369;
        /**
         * Sets the type of map tiles that should be displayed.
         */
        public static final int mapType = 0x7f04036e;
        /**
         * Turns the compass on or off in the map.
         */
        public static final int uiCompass = 0x7f0405ef;
        /**
         * Turns the map toolbar (shown in lite mode) on or off.
         */
        public static final int uiMapToolbar = 0x7f0405f0;
        /**
         * Turns rotate gestures on or off in the map.
         */
        public static final int uiRotateGestures = 0x7f0405f1;
        /**
         * Turns scroll gestures on or off in the map.
         */
        public static final int uiScrollGestures = 0x7f0405f2;
        /**
         * Turns scroll gestures during rotate or zoom on or off in the map.
         */
        public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f0405f3;
        /**
         * Turns tilt gestures on or off in the map.
         */
        public static final int uiTiltGestures = 0x7f0405f4;
        /**
         * Turns zoom controls on or off in the map.
         */
        public static final int uiZoomControls = 0x7f0405f5;
        /**
         * Turns zoom gestures on or off in the map.
         */
        public static final int uiZoomGestures = 0x7f0405f6;
        /**
         * Flag that indicates whether the map will be attached to the view lifecycle or the fragment
         * instance lifecycle.
         */
        public static final int useViewLifecycle = 0x7f0405ff;
        /**
         * Flag that indicates whether the map will be drawn on top of other views in the layout.
         */
        public static final int zOrderOnTop = 0x7f04062b;

        private attr() {
        }
    }

    public static final class id {
        public static final int hybrid = 0x7f0a027e;
        /**
         * Used when the map should not render any map tiles.
         */
        public static final int none = 0x7f0a04a6;
        public static final int normal = 0x7f0a04a7;
        public static final int satellite = 0x7f0a05a6;
        public static final int terrain = 0x7f0a0630;

        private id() {
        }
    }

    public static final class styleable {
        /**
         * Flag that indicates whether the map will be in ambient mode.
         */
        public static final int MapAttrs_ambientEnabled = 0;
        /**
         * Sets the bearing (camera orientation) setting of the camera for the map.
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**
         * Sets the maximum zoom preference for the map.
         */
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        /**
         * Sets the minimum zoom preference for the map.
         */
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        /**
         * Sets the latitude of the camera for the map.
         */
        public static final int MapAttrs_cameraTargetLat = 4;
        /**
         * Sets the longitude of the camera for the map.
         */
        public static final int MapAttrs_cameraTargetLng = 5;
        /**
         * Sets the tilt setting of the camera for the map.
         */
        public static final int MapAttrs_cameraTilt = 6;
        /**
         * Sets the zoom setting of the camera for the map.
         */
        public static final int MapAttrs_cameraZoom = 7;
        /**
         * Sets the north-east latitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        /**
         * Sets the north-east longitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        /**
         * Sets the south-west latitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        /**
         * Sets the south-west longitude for the {@link com.google.android.gms.maps.model.LatLngBounds}
         * that constrains the camera target location.
         */
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        /**
         * Flag that indicates whether the map will be in lite mode.
         */
        public static final int MapAttrs_liteMode = 12;
        /**
         * Sets the type of map tiles that should be displayed.
         */
        public static final int MapAttrs_mapType = 13;
        /**
         * Turns the compass on or off in the map.
         */
        public static final int MapAttrs_uiCompass = 14;
        /**
         * Turns the map toolbar (shown in lite mode) on or off.
         */
        public static final int MapAttrs_uiMapToolbar = 15;
        /**
         * Turns rotate gestures on or off in the map.
         */
        public static final int MapAttrs_uiRotateGestures = 16;
        /**
         * Turns scroll gestures on or off in the map.
         */
        public static final int MapAttrs_uiScrollGestures = 17;
        /**
         * Turns scroll gestures during rotate or zoom on or off in the map.
         */
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
        /**
         * Turns tilt gestures on or off in the map.
         */
        public static final int MapAttrs_uiTiltGestures = 19;
        /**
         * Turns zoom controls on or off in the map.
         */
        public static final int MapAttrs_uiZoomControls = 20;
        /**
         * Turns zoom gestures on or off in the map.
         */
        public static final int MapAttrs_uiZoomGestures = 21;
        /**
         * Flag that indicates whether the map will be attached to the view lifecycle or the fragment
         * instance lifecycle.
         */
        public static final int MapAttrs_useViewLifecycle = 22;
        /**
         * Flag that indicates whether the map will be drawn on top of other views in the layout.
         */
        public static final int MapAttrs_zOrderOnTop = 23;
        public static final int[] MapAttrs = {0x7f04003a, 0x7f0400cf, 0x7f0400d0, 0x7f0400d1,
                0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4,
                0x7f0402e5, 0x7f040369, 0x7f04036e, 0x7f0405ef, 0x7f0405f0, 0x7f0405f1, 0x7f0405f2,
                0x7f0405f3, 0x7f0405f4, 0x7f0405f5, 0x7f0405f6, 0x7f0405ff, 0x7f04062b};

        private styleable() {
        }
    }
}
