// Stand-in for the legacy Google Places API (the served places 6.x removed it): no places service can be reached, so the current place comes from the device's last known location.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Places {

    private static final int MAX_PLACES = 5;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "places-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile Context appContext;
    private static volatile String apiKey;

    private Places() {
    }

    /** The key is only kept: nothing is sent anywhere. */
    public static void initialize(Context context, String apiKey) {
        appContext = context.getApplicationContext();
        Places.apiKey = apiKey;
    }

    public static PlacesClient createClient(Context context) {
        if (appContext == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LastLocationClient(context.getApplicationContext());
    }

    private static final class LastLocationClient implements PlacesClient {
        private final Context context;

        LastLocationClient(Context context) {
            this.context = context;
        }

        /** Answers off the main thread; the task fails when the device has no location fix. */
        @Override
        public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
            // The request's place fields are ignored: every place carries its name, address and
            // coordinates, while the library fills only the fields asked for.
            TaskCompletionSource<FindCurrentPlaceResponse> source = new TaskCompletionSource<>();
            EXECUTOR.execute(() -> {
                try {
                    source.setResult(find());
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.getTask();
        }

        private FindCurrentPlaceResponse find() throws ApiException {
            Location location = lastKnownLocation();
            if (location == null) {
                throw new ApiException(new Status(CommonStatusCodes.ERROR, "No current location is known on this device."));
            }
            List<Place> places = new ArrayList<>();
            for (Address address : nearbyAddresses(location)) {
                LatLng latLng = address.hasLatitude() && address.hasLongitude()
                        ? new LatLng(address.getLatitude(), address.getLongitude())
                        : new LatLng(location.getLatitude(), location.getLongitude());
                String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                String name = address.getFeatureName() != null ? address.getFeatureName()
                        : address.getThoroughfare() != null ? address.getThoroughfare() : line;
                places.add(new Place(name, line, latLng, null));
            }
            if (places.isEmpty()) {
                String coordinates = String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
                places.add(new Place(coordinates, coordinates, new LatLng(location.getLatitude(), location.getLongitude()), null));
            }
            // Likelihoods fall with the rank and add up to 1.
            int n = places.size();
            double total = n * (n + 1) / 2.0;
            List<PlaceLikelihood> likelihoods = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // With three places, total is 6 and the likelihoods are 3/6, 2/6 and 1/6; the
                // library takes its likelihoods from the places service, not from the rank.
                likelihoods.add(new PlaceLikelihood(places.get(i), (n - i) / total));
            }
            return new FindCurrentPlaceResponse(likelihoods);
        }

        /** The newest fix of the enabled providers; a missing location permission fails the task. */
        private Location lastKnownLocation() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        }

        @SuppressWarnings("deprecation")
        private List<Address> nearbyAddresses(Location location) {
            if (!Geocoder.isPresent()) {
                return new ArrayList<>();
            }
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), MAX_PLACES);
                return addresses != null ? addresses : new ArrayList<>();
            } catch (IOException | IllegalArgumentException e) {
                return new ArrayList<>();
            }
        }
    }
}
