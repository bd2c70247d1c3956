/*
 * Shared base class for activities; it adds no behavior beyond AppCompatActivity.
 */
package com.priridex.professional.human.translation;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity{


}
